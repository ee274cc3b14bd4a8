package app.ui;

import P.c_2;
import y3.p_2;

public final class CommentAuthorSingletons {
   public static final CommentAuthorSingletons INSTANCE = new CommentAuthorSingletons();
   public static p_2 commentAuthorLambda = c_2.c(-718055540, false, CommentAuthorLabel.INSTANCE);

   public final p_2 getCommentAuthorLambda() {
      return commentAuthorLambda;
   }
}
