/*
 * Declares an abstract class with no members and no behaviour.
 */
package app.ui;

public abstract class RankingListBase {
}
