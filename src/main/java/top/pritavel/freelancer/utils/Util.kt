/*
 * Holds stateless helpers for checking an email's format and rounding a number for display.
 */
package top.pritavel.freelancer.utils

import android.util.Patterns
import java.math.BigDecimal
import java.math.RoundingMode

class Util {

    fun isValidEmail(email: String): Boolean {
        return Patterns.EMAIL_ADDRESS.matcher(email).matches()
    }

    /**
     * Rounds to at most two decimals, without trailing zeros: 25.0 gives "25", 12.345 gives "12.35".
     */
    fun roundTheNumber(number: Double): String {
        // toPlainString keeps stripped values out of exponent form: 100.0 becomes 1E+2 after
        // stripping but prints as 100.
        return BigDecimal.valueOf(number).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros()
            .toPlainString()
    }
}
