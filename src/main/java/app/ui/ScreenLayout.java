package app.ui;

/** Where the error overlay is drawn: a small box, a portrait or a landscape player. */
public enum ScreenLayout { Compact, Portrait, Landscape }
