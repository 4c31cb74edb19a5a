/*
 * Stand-in for the platform services that a phone build hands the game: the app store
 * (more games, rate us), sharing, help, interstitial ads and analytics. On the desktop
 * none of them exists, so each request is only written to the log.
 */
package com.renvetra.desktop;

import com.badlogic.gdx.Gdx;
import com.renvetra.MyGame;

public class DesktopPlatform extends MyGame {

    private static final String TAG = "Platform";

    @Override
    public void moreGames() { Gdx.app.log(TAG, "more games"); }

    @Override
    public void showInterstitial() { Gdx.app.log(TAG, "show interstitial"); }

    @Override
    public void rateus() { Gdx.app.log(TAG, "rate us"); }

    @Override
    public void shareus() { Gdx.app.log(TAG, "share"); }

    @Override
    public void help() { Gdx.app.log(TAG, "help"); }

    @Override
    public void goNewGames() { Gdx.app.log(TAG, "new games"); }

    @Override
    public void track(String categoria, String accion, String etiqueta) {
        Gdx.app.log(TAG, "track " + categoria + " / " + accion + " / " + etiqueta);
    }

    @Override
    public void mostrarInterstitial() { Gdx.app.log(TAG, "load interstitial"); }
}
