package model

/** One stream connection of a browser. */
class Session
