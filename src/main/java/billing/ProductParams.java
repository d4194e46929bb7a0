package billing;

public final class ProductParams {
  private final String productType;

  public String getProductType() {
    return this.productType;
  }

  /**
   * Package-private, so instances come only from Builder.build(), which rejects a null product
   * type.
   */
  ProductParams(Builder builder) {
    this.productType = builder.productType;
  }

  /**
   * Creates a Builder to construct {@link ProductParams}.
   *
   * @return The builder to construct {@link ProductParams}.
   */
  public static Builder newBuilder() {
    return new Builder();
  }

  /** Builder for {@code ProductParams}. */
  public static class Builder {
    private String productType;

    Builder() {}

    /**
     * Sets the product type of the product.
     *
     * @return Builder instance.
     */
    public Builder setProductType(String productType) {
      this.productType = productType;
      return this;
    }

    /**
     * Build an instance of {@link ProductParams}.
     *
     * @return new {@link ProductParams} instance.
     * @throws IllegalArgumentException if the product type is not set.
     */
    public ProductParams build() {
      // Only null is rejected; an empty string passes.
      if (productType == null) {
        throw new IllegalArgumentException("Product type must be set");
      }
      return new ProductParams(this);
    }
  }
}
