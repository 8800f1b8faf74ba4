/*
 * A slot holds one Sign that callers read and replace; static helpers pick a random sign, turn a
 * sign into display text, and map it to a payout rank.
 */
package drasaren.sbytex.com.drasaren;

import java.util.Random;

class Slot {

	private Sign sign;


	Slot(Sign sign) {
		this.sign = sign;
	}
	
	// Returns a completely random sign.
	static Sign randomSign() {
		Sign sign;
		Random randomGenerator = new Random();
		// nextInt(6) yields 0 to 5, one case each, so every listed sign comes up with a chance of
		// one in six.
		switch (randomGenerator.nextInt(6)) {
			case 0:
				sign = Sign.SEVEN;
				break;
			case 1:
				sign = Sign.DIAMOND;
				break;
			case 2:
				sign = Sign.CHERRY;
				break;
			case 3:
				sign = Sign.WATERMELON;
				break;
			case 4:
				sign = Sign.LEMON;
				break;
			case 5:
				sign = Sign.PLUM;
				break;
			default:
				sign = Sign.NONE;
				break;
		}
		return sign;
	}


	// Converts slot sign into its string equivalent.
	static String signToString(Sign sign) {
		String string;
		// SEVEN is plain text; the others build a string from a Unicode code point, which
		// Character.toChars turns into one or two chars.
		switch(sign) {
			case SEVEN:
				string = "*7*";
				break;
			case DIAMOND:
				string = new String(Character.toChars(128142));
				break;
			case CHERRY:
				string = new String(Character.toChars(127826));
				break;
			case WATERMELON:
				string = new String(Character.toChars(127817));
				break;
			case LEMON:
				string = new String(Character.toChars(127819));
				break;
			case PLUM:
				string = new String(Character.toChars(127814));
				break;
			default:
				string = new String(Character.toChars(10067));
				break;
		}
		return string;
	}


	// Gets the ranking of the sign to determine winning payout.
	static int ranking(Sign sign) {
		int ranking;
		// SEVEN ranks highest at 6, then down by one to LEMON at 2; PLUM, NONE and any other sign
		// fall to 1.
		switch(sign) {
			case SEVEN:
				ranking = 6;
				break;
			case DIAMOND:
				ranking = 5;
				break;
			case CHERRY:
				ranking = 4;
				break;
			case WATERMELON:
				ranking = 3;
				break;
			case LEMON:
				ranking = 2;
				break;
			default:
				ranking = 1;
				break;
		}
		return ranking;
	}


	void setSign(Sign sign) {
		this.sign = sign;
	}
	
	Sign getSign() {
		return sign;
	}
}
