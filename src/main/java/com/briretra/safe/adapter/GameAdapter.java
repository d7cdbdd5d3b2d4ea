package com.briretra.safe.adapter;

/**
 * The installed apps to pick games from; the ticked ones are the user's games.
 */
public class GameAdapter extends AppResetAdapter {
}
