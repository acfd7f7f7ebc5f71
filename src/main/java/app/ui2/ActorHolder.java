/*
 * Holds nine untyped references whose meaning depends on mode. The five-argument constructor (mode
 * 2) wires a chain of ads-library objects from the component's fields and the given arguments, and
 * zza returns the result from that chain. With the int constructor the fields stay null until
 * bindActors fills them with actors found by name in a Group. Readers must cast each field to the
 * type that matches the mode and constructor used.
 */
package app.ui2;

import android.content.Context;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.google.android.gms.ads.internal.client.zzq;
import com.google.android.gms.internal.ads.y9_2;
import com.google.android.gms.internal.ads.zzcki;
import com.google.android.gms.internal.ads.zzejg;
import com.google.android.gms.internal.ads.zzejn;
import com.google.android.gms.internal.ads.zzejo;
import com.google.android.gms.internal.ads.zzexj;
import com.google.android.gms.internal.ads.zzexl;
import com.google.android.gms.internal.ads.zzeyj;
import com.google.android.gms.internal.ads.zzfac;
import com.google.android.gms.internal.ads.zzgvn;
import com.google.android.gms.internal.ads.zzgvp;
import com.google.android.gms.internal.ads.zzgwb;

import app.ui.ButtonActor;

public class ActorHolder implements zzexl {
    public Object holder;
    public Object owner;
    public Object primary;
    public Object secondary;
    public Object tertiary;
    public Object quaternary;
    public Object provider;
    public Object dependency;
    public Object resultProvider;
    /**
     * Fixed at construction: 0 selects the first actor layout in bindActors, and any other value
     * selects the second.
     */
    public final int mode;

    /**
     * Order matters here: primary, provider and dependency must be set before resultProvider, and
     * all of them before holder, because each later construction reads the earlier fields.
     */
    public ActorHolder(y9_2 comp, Context ctx, String app, zzq adSize, zzcki ad) {
        this.mode = 2;
        this.secondary = this;
        this.owner = comp;
        this.primary = zzgvp.zza(ctx);
        this.tertiary = zzgvp.zza(adSize);
        this.quaternary = zzgvp.zza(app);
        this.provider = zzgvn.zzc(new zzejg(comp.p));
        zzgwb zzgwb = zzgvn.zzc(new zzeyj(comp.F0));
        this.dependency = zzgwb;
        this.resultProvider = zzgvn.zzc(new zzexj((zzgwb) this.primary, ((y9_2) this.owner).q, ((y9_2) this.owner).V, (zzgwb) this.provider, zzgwb, zzfac.zza()));
        this.holder = zzgvn.zzc(new zzejo((zzgwb) this.primary, (zzgwb) this.tertiary, (zzgwb) this.quaternary, (zzgwb) this.resultProvider, (zzgwb) this.provider, (zzgwb) this.dependency, ((y9_2) this.owner).j, ((y9_2) this.owner).W, ((y9_2) this.owner).a0));
    }

    /**
     * Leaves every reference null until bindActors runs.
     */
    public ActorHolder(int mode) {
        this.mode = mode;
    }

    /**
     * Works only on an instance from the five-argument constructor; after bindActors, holder is an
     * actor and the zzgwb cast throws ClassCastException.
     */
    @Override
    public zzejn zza() {
        return (zzejn) ((zzgwb) this.holder).zzb();
    }

    /**
     * findActor gives null for a name not in the tree, leaving that field null, and an actor of
     * another class makes its cast throw ClassCastException; on a five-argument instance this
     * replaces the ads objects.
     */
    public void bindActors(Group rootGroup) {
        switch (this.mode) {
            case 0:
                this.owner = (Label) rootGroup.findActor("countLabel");
                this.secondary = (Label) rootGroup.findActor("timeLabel");
                this.primary = (Group) rootGroup.findActor("bottomGroup");
                this.tertiary = (Group) rootGroup.findActor("contentGroup");
                this.quaternary = (Group) rootGroup.findActor("topGroup");
                this.provider = (ImageButton) rootGroup.findActor("cups");
                this.dependency = (ImageButton) rootGroup.findActor("left");
                this.resultProvider = (ImageButton) rootGroup.findActor("right");
                this.holder = (ButtonActor) rootGroup.findActor("play");
                break;
            // Any mode other than 0, including 2, takes this branch.
            default:
                this.primary = (Group) rootGroup.findActor("music");
                this.tertiary = (Group) rootGroup.findActor("preview");
                this.quaternary = (Group) rootGroup.findActor("quit");
                this.owner = (Group) rootGroup.findActor("retry");
                this.secondary = (Group) rootGroup.findActor("sound");
                this.dependency = (Image) rootGroup.findActor("switchMusic");
                this.resultProvider = (Image) rootGroup.findActor("switchPreview");
                this.holder = (Image) rootGroup.findActor("switchSound");
                this.provider = (ImageButton) rootGroup.findActor("close");
        }
    }
}
