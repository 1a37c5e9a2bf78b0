package secure;

/** The body of the secure-details prepare request: the card's product id. */
public class ProductRequestData {
    private String productId;

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }
}
