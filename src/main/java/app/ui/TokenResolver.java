package app.ui;

import G2.d_2;
import H3.i_2;
import k7.a;
import l3.r_2;
import m3.L_2;
import z3.o_2;

import java.util.LinkedHashMap;
import java.util.Map;

public final class TokenResolver {
   public static final TokenResolver INSTANCE = new TokenResolver();
   public static final LinkedHashMap<String, Integer> tokens = L_2.j(r_2.a("", d_2.d), r_2.a("", d_2.e), r_2.a("", d_2.f), r_2.a("", d_2.g), r_2.a("", d_2.h), r_2.a("", d_2.i), r_2.a("", d_2.j), r_2.a("", d_2.k), r_2.a("", d_2.l), r_2.a("", d_2.m), r_2.a("", d_2.n), r_2.a("", d_2.o), r_2.a("", d_2.p), r_2.a("", d_2.q), r_2.a("", d_2.r), r_2.a("", d_2.s), r_2.a("", d_2.t), r_2.a("", d_2.u), r_2.a("", d_2.v), r_2.a("", d_2.w), r_2.a("", d_2.x), r_2.a("", d_2.y), r_2.a("", d_2.z), r_2.a("", d_2.A), r_2.a("", d_2.B), r_2.a("", d_2.C), r_2.a("", d_2.D), r_2.a("", d_2.E), r_2.a("", d_2.F), r_2.a("", d_2.G), r_2.a("", d_2.H), r_2.a("", d_2.I), r_2.a("", d_2.J), r_2.a("", d_2.K), r_2.a("[KISS]", d_2.L), r_2.a("", d_2.M), r_2.a("", d_2.N), r_2.a("", d_2.O), r_2.a("", d_2.P), r_2.a("", d_2.Q), r_2.a("", d_2.R), r_2.a("", d_2.S), r_2.a("", d_2.T), r_2.a("", d_2.U), r_2.a("", d_2.V), r_2.a("", d_2.W), r_2.a("", d_2.X), r_2.a("", d_2.Y), r_2.a("", d_2.Z), r_2.a("", d_2.a0), r_2.a("", d_2.b0), r_2.a("", d_2.c0), r_2.a("", d_2.d0), r_2.a("", d_2.e0));
   public static final Map<String, String> aliases = L_2.k(r_2.a("", ""), r_2.a("", ""), r_2.a("", ""), r_2.a("", ""));
   public static final i_2 placeholder = new i_2("");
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

   public final i_2 getPlaceholder() {
      return placeholder;
   }

   public final Integer resolveToken(String token) {
      o_2.e(token, "token");
      Integer alpha = a.e(token);
      if (alpha == null) {
         // Fall back to the token table, following an alias when one exists.
         String aliasKey = (String)aliases.get(token);
         if (aliasKey == null) {
            aliasKey = token;
         }

         alpha = (Integer)tokens.get(aliasKey);
      }

      return alpha;
   }
}
