package live;

/**
 * Listens to a LiveWidgetProvider's live widgets.
 */
public interface LiveListener {
}
