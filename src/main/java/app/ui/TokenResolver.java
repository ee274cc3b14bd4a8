/*
 * Looks up an Integer drawable resource id for a text token. It first asks a.e. If that gives
 * nothing, it maps the token through an alias table and then reads the ordered token table. null
 * means no match anywhere.
 */
package app.ui;

import app.R;
import kotlin.text.Regex;
import k7.a;
import kotlin.TuplesKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.LinkedHashMap;
import java.util.Map;

public final class TokenResolver {
   public static final TokenResolver INSTANCE = new TokenResolver();
   /**
    * A LinkedHashMap keeps insertion order, so iterating over the tokens follows the order written
    * here.
    */
   public static final LinkedHashMap<String, Integer> tokens = MapsKt.linkedMapOf(TuplesKt.to("", R.drawable.d), TuplesKt.to("", R.drawable.e), TuplesKt.to("", R.drawable.f), TuplesKt.to("", R.drawable.g), TuplesKt.to("", R.drawable.h), TuplesKt.to("", R.drawable.i), TuplesKt.to("", R.drawable.j), TuplesKt.to("", R.drawable.k), TuplesKt.to("", R.drawable.l), TuplesKt.to("", R.drawable.m), TuplesKt.to("", R.drawable.n), TuplesKt.to("", R.drawable.o), TuplesKt.to("", R.drawable.p), TuplesKt.to("", R.drawable.q), TuplesKt.to("", R.drawable.r), TuplesKt.to("", R.drawable.s), TuplesKt.to("", R.drawable.t), TuplesKt.to("", R.drawable.u), TuplesKt.to("", R.drawable.v), TuplesKt.to("", R.drawable.w), TuplesKt.to("", R.drawable.x), TuplesKt.to("", R.drawable.y), TuplesKt.to("", R.drawable.z), TuplesKt.to("", R.drawable.A), TuplesKt.to("", R.drawable.B), TuplesKt.to("", R.drawable.C), TuplesKt.to("", R.drawable.D), TuplesKt.to("", R.drawable.E), TuplesKt.to("", R.drawable.F), TuplesKt.to("", R.drawable.G), TuplesKt.to("", R.drawable.H), TuplesKt.to("", R.drawable.I), TuplesKt.to("", R.drawable.J), TuplesKt.to("", R.drawable.K), TuplesKt.to("[KISS]", R.drawable.L), TuplesKt.to("", R.drawable.M), TuplesKt.to("", R.drawable.N), TuplesKt.to("", R.drawable.O), TuplesKt.to("", R.drawable.P), TuplesKt.to("", R.drawable.Q), TuplesKt.to("", R.drawable.R), TuplesKt.to("", R.drawable.S), TuplesKt.to("", R.drawable.T), TuplesKt.to("", R.drawable.U), TuplesKt.to("", R.drawable.V), TuplesKt.to("", R.drawable.W), TuplesKt.to("", R.drawable.X), TuplesKt.to("", R.drawable.Y), TuplesKt.to("", R.drawable.Z), TuplesKt.to("", R.drawable.a0), TuplesKt.to("", R.drawable.b0), TuplesKt.to("", R.drawable.c0), TuplesKt.to("", R.drawable.d0), TuplesKt.to("", R.drawable.e0));
   public static final Map<String, String> aliases = MapsKt.mapOf(TuplesKt.to("", ""), TuplesKt.to("", ""), TuplesKt.to("", ""), TuplesKt.to("", ""));
   public static final Regex placeholder = new Regex("");
   public static final int limit;

   static {
      limit = 8;
   }

   public final Map<String, String> getAliases() {
      return aliases;
   }

   public final LinkedHashMap<String, Integer> getTokens() {
      return tokens;
   }

   public final Regex getPlaceholder() {
      return placeholder;
   }

   public final Integer resolveToken(String token) {
      Intrinsics.checkNotNullParameter(token, "token");
      // Any non-null result from a.e wins, and the tables below are not consulted.
      Integer alpha = a.e(token);
      if (alpha == null) {
         // Fall back to the token table, following an alias when one exists.
         String aliasKey = (String)aliases.get(token);
         if (aliasKey == null) {
            aliasKey = token;
         }

         // A missing alias falls back to the token itself, so direct keys still resolve. A missing
         // key here yields null.
         alpha = (Integer)tokens.get(aliasKey);
      }

      return alpha;
   }
}
