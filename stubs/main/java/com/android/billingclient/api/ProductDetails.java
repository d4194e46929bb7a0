// Stand-in for Play Billing's ProductDetails: a product, its offers and their prices.
package com.android.billingclient.api;

import java.util.List;

/**
 * Unlike Play Billing's ProductDetails, which also gives title, name, description and one-time
 * offer, this stub keeps only id, type and subscription offers, whose phases lack currency and
 * billing period.
 */
public final class ProductDetails {
    private final String productId;
    private final String productType;
    private final List<SubscriptionOfferDetails> offers;

    ProductDetails(String productId, String productType, List<SubscriptionOfferDetails> offers) {
        this.productId = productId;
        this.productType = productType;
        this.offers = offers;
    }

    public String getProductId() { return productId; }

    public String getProductType() { return productType; }

    public List<SubscriptionOfferDetails> getSubscriptionOfferDetails() { return offers; }

    public static final class SubscriptionOfferDetails {
        private final String offerToken;
        private final PricingPhases phases;

        SubscriptionOfferDetails(String offerToken, PricingPhases phases) {
            this.offerToken = offerToken;
            this.phases = phases;
        }

        public String getOfferToken() { return offerToken; }

        public PricingPhases getPricingPhases() { return phases; }
    }

    public static final class PricingPhases {
        private final List<PricingPhase> list;

        PricingPhases(List<PricingPhase> list) { this.list = list; }

        public List<PricingPhase> getPricingPhaseList() { return list; }
    }

    public static final class PricingPhase {
        private final long micros;
        private final String formatted;

        PricingPhase(long micros, String formatted) {
            this.micros = micros;
            this.formatted = formatted;
        }

        public long getPriceAmountMicros() { return micros; }

        public String getFormattedPrice() { return formatted; }
    }
}
