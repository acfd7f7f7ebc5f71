/*
 * Declares six empty nested static classes in one final outer class, each only a type name.
 */
package cn.lorrolix;

public final class R$string {

	public static final class vantique {
	}

	public static final class vdive {
	}

	public static final class vguide {
	}

	public static final class vrestaurant {
	}

	public static final class vsection {
	}

	public static final class vstring {
	}

}
