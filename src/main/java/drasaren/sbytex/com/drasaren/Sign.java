package drasaren.sbytex.com.drasaren;

// The signs of a slot. Slot gives each its string and ranking.
enum Sign {
	SEVEN, DIAMOND, CHERRY, WATERMELON, LEMON, PLUM, NONE
}
