/*
 * Declares a final outer class of empty nested static classes with no members, so each exists only
 * as a type name.
 */
package cn.lorrolix;

public final class R$texture {

	public static final class antique {
	}

	public static final class basic {
	}

	public static final class dive {
	}

	/**
	 * The restaurant and story entries are ordered as text, not as numbers, which is why
	 * restaurant10 sits between restaurant1 and restaurant2.
	 */
	public static final class restaurant1 {
	}

	public static final class restaurant10 {
	}

	public static final class restaurant2 {
	}

	public static final class restaurant3 {
	}

	public static final class restaurant4 {
	}

	public static final class restaurant5 {
	}

	public static final class restaurant6 {
	}

	public static final class restaurant7 {
	}

	public static final class restaurant8 {
	}

	public static final class restaurant9 {
	}

	/**
	 * The story entries follow the same text ordering, with story10 to story13 placed before
	 * story2, and the numbering runs from 1 to 13 without gaps.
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

}
