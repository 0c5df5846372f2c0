/*
 * Masks a phone number by keeping a few leading characters and the last one and putting masking
 * text between them; the rule is picked by which Validator check the number passes.
 */
package com.vivo.sdkplugin.config;

import app.strings.I1III_2;
import app.strings.iI11I1I1_2;

import android.text.TextUtils;

import com.vivo.sdkplugin.config.check.Validator;

public class PhoneNumberMasker {

    public static String maskPhone(String number) {
        if (TextUtils.isEmpty(number)) return "";
        if ( Validator.containsAndMatchesFormat(number)) {
            // The split argument is a regular expression; the masked first part is later joined to
            // mainNumbers[1], so the split must give at least two parts.
            String[] mainNumbers = number.split(I1III_2.iI11I1I1(new byte[]{}, 180));

            int length = mainNumbers[0].length();
            if (length > 3) {
                int result = length - 3;
                // Keeps at most four leading characters: an 11-character part gives 11-3=8, capped
                // to 4, while a 5-character part keeps 2.
                int count = result <= 4 ? result : 4;

                number = mainNumbers[0].substring(0,count)+ iI11I1I1_2.iI11I1I1(new byte[]{}, 57) +mainNumbers[0].substring(mainNumbers[0].length()-1)+ iI11I1I1_2.iI11I1I1(new byte[]{}, 239) +mainNumbers[1];
            }

        } else if (Validator.matchesPattern(number)) {
            // Keeps indexes 0 to 2 and everything from index 7, replacing the four characters
            // between them.
            number = number.substring(0, 3) + I1III_2.iI11I1I1(new byte[]{}, 54) +number.substring(7);
        } else {
            int length = number.length();
            if (length > 3) {
                int result = length - 3;
                int count = result <= 4 ? result : 4;

                number = number.substring(0,count)+ I1III_2.iI11I1I1(new byte[]{}, 79) +number.substring(number.length()-1);
            } else if (length == 3) {
                number = number.substring(0, 1) + iI11I1I1_2.iI11I1I1(new byte[]{}, 35) +number.substring(number.length()-1);
            } else if (length == 2) {
                number = number.substring(0, 1) + iI11I1I1_2.iI11I1I1(new byte[]{}, 35);
            }
        }
        return number;
    }
}
