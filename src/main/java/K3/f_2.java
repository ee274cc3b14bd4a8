/*
 * Iterator over elements whose b step takes a continuation.
 */
package K3;

public interface f_2 {
    Object b(p3.d_2 continuation);

    Object next();
}
