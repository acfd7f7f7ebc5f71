/*
 * Declares a final outer class of empty nested static classes that carry no fields or methods and
 * serve only as type names.
 */
package cn.lorrolix;

public final class R$spine {

	public static final class common {
	}

	public static final class crowd {
	}

	public static final class dive {
	}

	public static final class game {
	}

	public static final class menu {
	}

	public static final class pk {
	}

	/**
	 * The numbered story classes appear in text order rather than numeric order, so story10
	 * through story13 come before story2; a new number must be slotted in by that same rule to
	 * keep the sequence readable.
	 */
	public static final class story1 {
	}

	public static final class story10 {
	}

	public static final class story11 {
	}

	public static final class story12 {
	}

	public static final class story13 {
	}

	public static final class story2 {
	}

	public static final class story3 {
	}

	public static final class story4 {
	}

	public static final class story5 {
	}

	public static final class story6 {
	}

	public static final class story7 {
	}

	public static final class story8 {
	}

	public static final class story9 {
	}

	public static final class storyCommon {
	}

	public static final class triple {
	}

}
