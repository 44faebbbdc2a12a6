/*
 * Declares no methods; FinishedFragVideo implements it and passes itself to FinishedAdapter.
 */
package app.callbacks;

public interface FinishedListener {
}
