/*
 * Declares a final outer class holding fourteen empty nested static classes, each usable only as a
 * type name, with no fields or methods.
 */
package cn.lorrolix;

public final class R$image {

	public static final class antique {
	}

	public static final class common {
	}

	public static final class core {
	}

	public static final class dive {
	}

	public static final class game {
	}

	/**
	 * The leading underscore is needed because interface is a reserved word in Java and cannot
	 * name a class.
	 */
	public static final class _interface {
	}

	public static final class jigsawCore {
	}

	public static final class leaderboard {
	}

	public static final class map {
	}

	public static final class menu {
	}

	public static final class pk {
	}

	public static final class restaurant {
	}

	public static final class story {
	}

	public static final class triple {
	}

}
