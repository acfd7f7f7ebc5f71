// Stand-in for gdx-facebook GDXFacebookCallback; only the members this project implements.
package de.tomgrill.gdxfacebook.core;

public interface GDXFacebookCallback<T extends Result> {

    void onSuccess(T result);

    void onError(GDXFacebookError error);

    void onFail(Throwable t);

    void onCancel();
}
