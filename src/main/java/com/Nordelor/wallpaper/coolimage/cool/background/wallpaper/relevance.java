package com.Nordelor.wallpaper.coolimage.cool.background.wallpaper;

/**
 * The screen that statues' first button opens when it neither asks for a rating nor opens the
 * link: the wallpaper gallery again.
 */
public class relevance extends curtains {
}
