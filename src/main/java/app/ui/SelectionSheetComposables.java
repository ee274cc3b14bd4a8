package app.ui;

public final class SelectionSheetComposables {

    public static final SelectionSheetComposables INSTANCE = new SelectionSheetComposables();

    /**
     * These fields are not final, so the getters return whatever was last assigned. Each key
     * matches the one its lambda's invoke passes to H.p_2.S.
     */
    public static y3.q_2 accountTitleLambda = P.c_2.c(
            315282181,
            false,
            AccountTitleLambda.INSTANCE
    );

    public static y3.q_2 sheetBodyLambda = P.c_2.c(
            -1122436055,
            false,
            SheetBodyLambda.INSTANCE
    );

    public static y3.q_2 emptyContentLambda = P.c_2.c(
            -262599481,
            false,
            EmptyContentLambda.INSTANCE
    );

    public final y3.q_2 getAccountTitleLambda() {
        return accountTitleLambda;
    }

    public final y3.q_2 getSheetBodyLambda() {
        return sheetBodyLambda;
    }

    public final y3.q_2 getEmptyContentLambda() {
        return emptyContentLambda;
    }
}
