/*
 * Declares four empty nested static classes inside one final outer class; none has members.
 */
package cn.lorrolix;

public final class R$sound {

	public static final class common {
	}

	public static final class dive {
	}

	public static final class game {
	}

	public static final class triple {
	}

}
