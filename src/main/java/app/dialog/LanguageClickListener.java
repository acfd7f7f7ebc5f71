/*
 * Switches the game language when a language item is clicked. Only that item is left marked as
 * selected among its dialog's items. The item's locale code is saved into the stored user, the
 * loaded strings are cleared and a new locale is set. Control then moves to the locale-loading
 * screen, which reloads the text.
 */
package app.dialog;

import cn.lorrolix.frame.GameHolder;
import cn.lorrolix.screens.LoadingLocaleScreen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.lorrolix.common.LorroLix;

import app.game.GameUserStore;
import state.PreviewState;
import app.util.AudioManager;

import java.util.Locale;

public class LanguageClickListener extends ClickListener {

	public final SelectLanguageDialog.LanguageItem languageItem;

	public LanguageClickListener(SelectLanguageDialog.LanguageItem languageItem) {
		this.languageItem = languageItem;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		AudioManager.playSound("common/sound.button.click");
		select(languageItem);
	}

	static void select(SelectLanguageDialog.LanguageItem own) {
	    for (SelectLanguageDialog.LanguageItem n : own.outer.languageItems) {
	        n.selected=false;
	        n.refresh();
	    }
	    own.selected=true;
	    own.refresh();

	    String localeString = own.language.locale;
        GameUserStore gs=GameUserStore.getInstance();
	    PreviewState gameUser = gs.readGameUser2();
            gameUser.language = localeString;
            gs.saveUser(gameUser);
            // Emptying the string table first means no text of the old language is kept.
            LorroLix.localization.strings.clear();
            Locale oldLocale = Locale.getDefault();
            Locale newLocale=null;
                    
            // Keeps the default country with the new language; for example, a default of en_US and
            // the code "fr" give fr_US.
            if(oldLocale != null) {
                newLocale = new Locale(localeString, oldLocale.getCountry());
            } else {
                newLocale = new Locale(localeString);
            }
            
            LorroLix.localization.locale = newLocale;
            GameHolder.get().setScreen(LoadingLocaleScreen.class);
	}
}
