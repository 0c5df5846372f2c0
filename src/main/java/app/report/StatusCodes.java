/*
 * Groups int status constants with values from 0 to 9, and several names share one value. The four
 * ZERO names are all 0 and the four ONE names are all 1, while the TWO, THREE, FOUR and FIVE names
 * also repeat their values. Being compile-time constants, they are copied into the code that uses
 * them, so changing a value means recompiling those users.
 */
package app.report;

public class StatusCodes {
    public static final int STATUS_ZERO_A = 0x0000000;
    public static final int STATUS_ONE_A = 0x0000001;
    public static final int STATUS_TWO_A=0x0000002;
    public static final int STATUS_FOUR_A=0x00000004;
    public static final int STATUS_ZERO_B = 0x0000000;
    public static final int STATUS_FOUR_B = 0x0000004;
    public static final int STATUS_TWO_B=0x0000002;
    public static final int STATUS_ONE_B=0x0000001;
    public static final int STATUS_FIVE_A=0x0000005;
    public static final int STATUS_FIVE_B=0x0000005;
    public static final int STATUS_ZERO_C=0x0000000;
    public static final int STATUS_ONE_C=0x0000001;
    public static final int STATUS_ZERO_D=0x0000000;
    public static final int STATUS_TWO_C=0x0000002;
    public static final int STATUS_THREE_A=0x0000003;
    public static final int STATUS_SEVEN=0x0000007;
    public static final int STATUS_SIX=0x0000006;
    public static final int STATUS_NINE=0x0000009;
    public static final int STATUS_ONE_D=0x0000001;
    public static final int STATUS_EIGHT=0x0000008;
    public static final int STATUS_THREE_B=0x0000003;


}
