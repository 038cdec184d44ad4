/*
 * Provides stateless static helpers for time and number code. One combines two functional objects
 * after a null check on the second. Several read temporal fields with range checks, subtract
 * through plus with negation, or supply default query and range lookups. Others do floor division
 * and floor modulo, exact int narrowing, and addition, subtraction and multiplication that throw
 * ArithmeticException on overflow. The last retries a compare-and-swap on an object field through
 * Unsafe.
 */
package j$.com.android.tools.r8;

import j$.time.c;
import j$.time.d;
import j$.time.temporal.ChronoField;
import j$.time.temporal.Temporal;
import j$.time.temporal.TemporalAccessor;
import j$.time.temporal.TemporalField;
import j$.time.temporal.TemporalQuery;
import j$.time.temporal.TemporalUnit;
import j$.time.temporal.UnsupportedTemporalTypeException;
import j$.time.temporal.ValueRange;
import j$.time.temporal.k;
import j$.util.function.N;
import j$.util.function.Q;
import j$.util.function.j;
import j$.util.function.m;
import j$.util.h;

import sun.misc.Unsafe;

public abstract class a_2 {
    public static j a(m first, m next) {
        // Calling getClass() throws NullPointerException when next is null; first is not checked.
        next.getClass();
        return new j(first, next);
    }

    public static N b(Q first, Q next) {
        next.getClass();
        return new N(first, next);
    }

    public static int c(TemporalAccessor temporal, TemporalField field) {
        // The field's value is read as a long and returned as an int only after both checks on its
        // range pass. A failed value check throws c with the range and the value; a failed range
        // check throws UnsupportedTemporalTypeException.
        ValueRange range = temporal.g(field);
        if (range.g()) {
            long from = temporal.e(field);
            if (range.h(from)) {
                return (int) from;
            }
            throw new c("Invalid value for " + field + " (valid values " + range + "): " + from);
        }
        throw new UnsupportedTemporalTypeException("Invalid field " + field + " for get() method, use getLong() instead");
    }

    public static Temporal d(Temporal temporal, long e, TemporalUnit unit) {
        Temporal instance = temporal;
        long t = e;
        // For example, e = 5 takes no branch and calls plus(-5).
        if (t == Long.MIN_VALUE) {
            // -Long.MIN_VALUE overflows, so add Long.MAX_VALUE and then one more
            instance = instance.plus(Long.MAX_VALUE, unit);
            t = -1;
        }
        return instance.plus(-t, unit);
    }

    public static Object e(TemporalAccessor context, TemporalQuery query) {
        // These three queries get null here; any other query is answered by the query itself.
        if (query == k.g() || query == k.a() || query == k.e()) {
            return null;
        }
        return query.queryFrom(context);
    }

    public static ValueRange f(TemporalAccessor context, TemporalField field) {
        // A ChronoField gets its own fixed range if the context supports it and throws otherwise;
        // any other field is passed to h.w and then asked through M for its range in this context.
        if (field instanceof ChronoField) {
            if (context.isSupported(field)) {
                return field.range();
            }
            throw new UnsupportedTemporalTypeException(d.a("Unsupported field: ", field));
        }
        h.w(field, "field");
        return field.M(context);
    }

    /**
     * Floor modulo, so a nonzero result has the sign of y: j(-7, 3) has mod -1, signs differ, so
     * it returns -1 + 3 = 2; j(7, 3) returns 1.
     */
    public static long j(long x, long y) {
        long mod = x % y;
        if (mod == 0) {
            return 0;
        }
        return ((x ^ y) >> 63) + 1 > 0 ? mod : mod + y;
    }

    /**
     * Same floor modulo with divisor 7: k(-1) has mod -1 and a different sign, so it returns 6.
     */
    public static int k(int x) {
        int mod = x % 7;
        if (mod == 0) {
            return 0;
        }
        return ((x ^ 7) >> 31) + 1 > 0 ? mod : mod + 7;
    }

    public static int g(long value) {
        int ivalue = (int) value;
        // For example, 2^31 casts to Integer.MIN_VALUE, differs from the input and throws.
        if (value == ivalue) {
            return ivalue;
        }
        throw new ArithmeticException();
    }

    public static long l(long x, long y) {
        int nlz1 = Long.numberOfLeadingZeros(x);
        int nlz2 = Long.numberOfLeadingZeros(~x);
        int nlz3 = Long.numberOfLeadingZeros(y);
        int nlz4 = Long.numberOfLeadingZeros(~y);
        // A leading-zero total above 65 proves the product fits in 64 bits: x = y = 1 gives 63 + 0
        // + 63 + 0 = 126. At 64 or 65 the product is checked by dividing it back, excluding the
        // case of a negative x with y = Long.MIN_VALUE; below 64 it always throws.
        if (nlz1 + nlz2 + nlz3 + nlz4 > 65) {
            return x * y;
        }
        if (nlz1 + nlz2 + nlz3 + nlz4 >= 64 && (x >= 0 | y != Long.MIN_VALUE)) {
            long result = x * y;
            if (x == 0 || result / x == y) {
                return result;
            }
        }
        throw new ArithmeticException();
    }

    public static boolean i(Unsafe unsafe, Object object, long offset, Object expected, Object value) {
        // Retries while the field still holds expected, and returns false as soon as another value
        // is seen there.
        do {
            if (unsafe.compareAndSwapObject(object, offset, expected, value)) {
                return true;
            }
        } while (unsafe.getObject(object, offset) == expected);
        return false;
    }

    public static long m(long x, long y) {
        long quot = x / y;
        if (x - (y * quot) == 0) {
            return quot;
        }
        // Floor division: m(-7, 2) gives quot -3 and remainder -1, and the signs differ, so it
        // returns -4.
        return ((x ^ y) >> 63) + 1 > 0 ? quot : quot - 1;
    }

    public static long h(long left, long right) {
        long sum = left + right;
        // Overflow is only possible when both operands share a sign and the sum's sign differs:
        // Long.MAX_VALUE + 1 wraps negative and throws.
        if (((left ^ sum) >= 0) | ((left ^ right) < 0)) {
            return sum;
        }
        throw new ArithmeticException();
    }

    public static long n(long x, long y) {
        long result = x - y;
        // Overflow is only possible when the operands differ in sign and the result's sign differs
        // from x: Long.MIN_VALUE - 1 throws.
        if (((x ^ result) >= 0) | ((x ^ y) >= 0)) {
            return result;
        }
        throw new ArithmeticException();
    }
}
