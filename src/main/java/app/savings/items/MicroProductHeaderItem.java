package app.savings.items;

/**
 * List item that stands for the header of the micro savings products section.
 */
public class MicroProductHeaderItem {
}
