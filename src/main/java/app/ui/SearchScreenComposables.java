package app.ui;

public final class SearchScreenComposables {
    public static final SearchScreenComposables INSTANCE = new SearchScreenComposables();
    /**
     * Created once when the class loads, with key 1557193612, and shared by reference.
     */
    public static y3.r_2 lambda1 = P.c_2.c(1557193612, false, SearchScreenLambda.INSTANCE);

    public final y3.r_2 getLambda1() {
        return lambda1;
    }
}
