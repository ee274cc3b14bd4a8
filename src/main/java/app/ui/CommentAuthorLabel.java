package app.ui;

import app.account.Strings;
import androidx.compose.ui.Modifier;

public final class CommentAuthorLabel extends z3.p_2 implements y3.p_2 {
   public static final CommentAuthorLabel INSTANCE = new CommentAuthorLabel();

   public CommentAuthorLabel() {
      super(2);
   }

   public final void drawContent(H.m_2 $composer, int it) {
      if (((it & 11) != 2 || !$composer.C())) {
         if (H.p_2.J()) {
            H.p_2.S(-718055540, it, -1, "com.eldetor.app.ui.ComposableSingletons$CommentAuthorKt.lambda-1.<anonymous> (CommentAuthor.kt:23)");
         }

         E.J0_2.b(Strings.text(""), androidx.compose.foundation.layout.e_2.j(Modifier.a_5, I0.h_2.g(5), I0.h_2.g(1)), 0L, I0.w_2.g(10), null, null, null, 0L, null, null, I0.w_2.g(12), 0, false, 0, 0, null, null, $composer, 3120, 6, 130036);
         if (H.p_2.J()) {
            H.p_2.R();
         }
      } else {
         $composer.f();
      }

   }

   @Override
   public Object j(Object composerArg, Object changedArg) {
      drawContent((H.m_2)composerArg, ((Number)changedArg).intValue());
      return l3.w_2.a;
   }
}
