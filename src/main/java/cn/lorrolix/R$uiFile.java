/*
 * Declares six empty nested static classes in one final outer class, none with members.
 */
package cn.lorrolix;

public final class R$uiFile {

	public static final class common {
	}

	public static final class dialog {
	}

	public static final class page {
	}

	public static final class screen {
	}

	public static final class sea {
	}

	public static final class story {
	}

}
