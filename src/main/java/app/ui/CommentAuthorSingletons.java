/*
 * Holds the comment-author label as one shared composable lambda. It is built once with key
 * -718055540, the same key the label uses for its trace events, and tracking is disabled.
 */
package app.ui;

import androidx.compose.runtime.internal.ComposableLambdaKt;
import kotlin.jvm.functions.Function2;


public final class CommentAuthorSingletons {
   public static final CommentAuthorSingletons INSTANCE = new CommentAuthorSingletons();
   public static Function2 commentAuthorLambda = ComposableLambdaKt.composableLambdaInstance(-718055540, false, CommentAuthorLabel.INSTANCE);

   public final Function2 getCommentAuthorLambda() {
      return commentAuthorLambda;
   }
}
