package app.ui;

/** Whose player shows the error overlay: the anime or the drama one (its capsule colours). */
public enum ContentTone { Anime, Drama }
