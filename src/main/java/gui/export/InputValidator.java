package gui.export;

import javax.swing.JTextField;

/**
 * Checks on the text of an input field.
 */
public class InputValidator {

    /** True when the trimmed text parses as a number above 0. */
    public static boolean isPositiveNumber(JTextField field) {
        try {
            return Double.parseDouble(field.getText().trim()) > 0;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /** True when the field holds only blanks. */
    public static boolean isEmpty(JTextField field) {
        return field.getText().trim().length() == 0;
    }
}
