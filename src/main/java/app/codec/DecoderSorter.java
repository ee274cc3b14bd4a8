package app.codec;

import java.util.Comparator;
import java.util.List;

import m3.z_2;

import p1.A_2;

public abstract class DecoderSorter {
   /**
    * Returns a reordered list. The software-first order applies only when preferSoftware is set
    * and A_2.r accepts mimeType. Each comparator passes b before a, and that swap is what makes
    * the order descending.
    */
   public static final List sortDecoders(String mimeType, List decoders, boolean preferSoftware) {
      if (preferSoftware && A_2.r(mimeType)) {
         // Descending on (i || !h), ties broken descending on i.
         Comparator preferred = new Comparator() {
            @Override
            public final int compare(Object a, Object b) {
               G1.m_2 second = (G1.m_2) b;
               G1.m_2 first = (G1.m_2) a;
               return o3.a_2.a(Boolean.valueOf(second.i || !second.h), Boolean.valueOf(first.i || !first.h));
            }
         };
         return z_2.J0(decoders, new Comparator() {
            @Override
            public final int compare(Object a, Object b) {
               int compared = preferred.compare(a, b);
               return compared == 0 ? o3.a_2.a(Boolean.valueOf(((G1.m_2) b).i), Boolean.valueOf(((G1.m_2) a).i)) : compared;
            }
         });
      } else {
         // Descending on h.
         return z_2.J0(decoders, new Comparator() {
            @Override
            public final int compare(Object a, Object b) {
               return o3.a_2.a(((G1.m_2) b).h, ((G1.m_2) a).h);
            }
         });
      }
   }
}
