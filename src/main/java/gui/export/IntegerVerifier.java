package gui.export;

import javax.swing.InputVerifier;
import javax.swing.JComponent;
import javax.swing.JTextField;

/**
 * Checks that a text field holds an integer.
 */
class IntegerVerifier extends InputVerifier {
	
	/** True for a positive integer. */
	public boolean verify(JComponent input) {
		return isInteger(input) && Integer.parseInt(((JTextField)input).getText()) > 0;
	}
	
	/** True for any integer, negative and 0 included; blanks around it are not allowed. */
	final boolean isInteger(JComponent input) {
		try {
			Integer.parseInt(((JTextField)input).getText());
			return true;
		} catch (NumberFormatException e) {
			return false;
		}
	}
}
