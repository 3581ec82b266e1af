// Stand-in for the game's own application base class, which the game ships: a plain Application.
package com.qk.game;

import android.app.Application;

public class GameApplication extends Application {
}
