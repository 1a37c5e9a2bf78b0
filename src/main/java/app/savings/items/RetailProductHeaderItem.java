package app.savings.items;

/**
 * List item that stands for the header of the retail savings products section.
 */
public class RetailProductHeaderItem {
}
