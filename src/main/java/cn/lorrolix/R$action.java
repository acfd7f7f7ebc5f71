/*
 * Declares a final outer class whose nested static classes are all empty, so each name exists only
 * as a type with no fields or methods.
 */
package cn.lorrolix;

public final class R$action {

	public static final class action_booster {
	}

	public static final class action_button {
	}

	public static final class action_common {
	}

	public static final class action_dialog {
	}

	public static final class action_element {
	}

	public static final class action_others {
	}

	public static final class action_pk {
	}

	public static final class action_screen_game {
	}

	public static final class action_screen_menu {
	}

}
