/*
 * Holds one offer of a title on a source as a Realm record and opens that offer on the device.
 * Most columns are reused under other names by the alias accessors below. displayName holds the
 * title key, subtitle the source content id, packageName and storeName the source id, and storeUrl
 * the app link. imageUrl, availabilityLabel, deepLink and region hold the movie, show, episode and
 * season ids. price, discount, listPrice and rating hold the HD rental, SD rental, HD purchase and
 * SD purchase costs. resolveStore maps the storeId code to an AvailabilityType, and openInStore
 * launches the app link or the app's store listing.
 */
package app.content;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import app.catalog.AvailabilityType;
import app.catalog.ProviderPackages;
import core.ContextHolder;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmField;
import io.realm.content_StoreEntryRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import kotlin.jvm.internal.Intrinsics;

import logging.ErrorReporter;

public class StoreEntry extends RealmObject implements content_StoreEntryRealmProxyInterface {
    @PrimaryKey
    @RealmField("_pKey")
    public String primaryKey;
    /** The platform the offer plays on: its source's own app (setSourceId), the key of the source's platforms. */
    public String storeName;
    public String displayName;
    public String subtitle;
    public String packageName;
    /**
     * Web link read through getWebLink; openInStore does not use it, while Title.openMatchingStore
     * opens it before falling back to openInStore.
     */
    public String webUrl;
    public String storeUrl;
    public String imageUrl;
    public String availabilityLabel;
    public String deepLink;
    public String region;
    public double rating;
    public double listPrice;
    public double discount;
    public double price;
    /**
     * Numeric access-type code written by setAccessType; resolveStore matches it against
     * AvailabilityType.value.
     */
    public int storeId;

    /**
     * Walks AvailabilityType.values() in declaration order and returns the first constant whose
     * value equals storeId. A code that no constant carries yields AvailabilityType.free.
     */
    public final AvailabilityType resolveStore() {
        int id = getStoreId();
        AvailabilityType resolved = null;
        AvailabilityType[] enums = AvailabilityType.values();
        int j = 0;
        int length = enums.length;
        while (j < length) {
            AvailabilityType each = enums[j];
            if (each.value == id) {
                resolved = each;
                break;
            }
            ++j;
        }

        if (resolved == null) {
            return AvailabilityType.free;
        } else {
            return resolved;
        }
    }

    public final void openInStore() {
        // A non-empty app link wins: it is opened and the method returns whether or not that
        // worked, so the store fallback below is never tried for an offer that has one.
        // getStoreUrl must not be null here; the initializer sets it to the empty string.
        if (getStoreUrl().length() > 0) {
            try {
                Intent open = new Intent("android.intent.action.VIEW",
                        Uri.parse(getStoreUrl()));
                // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK, which is required when startActivity
                // is called on a context that is not an Activity.
                open.setFlags(268435456);
                Context candidate = ContextHolder.context;
                // With no context held, nothing is launched and nothing is logged.
                if (candidate != null) {
                    candidate.startActivity(open);
                }
            }
            catch (Exception e) {
                ErrorReporter.Companion.logError(e);
            }
            return;
        }
        // Without an app link, the source id in packageName is mapped to an Android package
        // through ProviderPackages; a source with no entry makes the method return silently.
        String packName = ProviderPackages.providerPackages.get(getPackageName());
        if (packName == null) return;
        // Play Store app first, then the web listing
        try {
            // The market scheme targets an installed store app. If starting it throws, for example
            // because no app handles that scheme, the Play Store web listing is tried next, and
            // only a failure there is reported to ErrorReporter.
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(Intrinsics.stringPlus("market://details?id=", packName)));
            intent.setFlags(268435456);
            Context cc = ContextHolder.context;
            if (cc != null) {
                cc.startActivity(intent);
            }
        }
        catch (Exception unused) {
            try {
                Intent intent3 = new Intent("android.intent.action.VIEW", Uri.parse(Intrinsics.stringPlus("https://play.google.com/store/apps/details?id=", packName)));
                intent3.setFlags(268435456);
                Context cc = ContextHolder.context;
                if (cc != null) {
                    cc.startActivity(intent3);
                }
            }
            catch (Exception exception) {
                ErrorReporter.Companion.logError(exception);
            }
        }
    }

    {
        // Every String column except the primary key starts as "", so length checks such as the
        // one in openInStore meet no null on a new object; primaryKey stays null until
        // setPrimaryKey.
        if (this instanceof RealmObjectProxy)
            ((RealmObjectProxy)this).realm$injectObjectContext();
        this.setStoreName("");
        this.setDisplayName("");
        this.setSubtitle("");
        this.setPackageName("");
        this.setWebUrl("");
        this.setStoreUrl("");
        this.setImageUrl("");
        this.setAvailabilityLabel("");
        this.setDeepLink("");
        this.setRegion("");
    }

    // gets
    @Override
    public String getStoreName() {
        return storeName;
    }

    @Override
    public String getDisplayName() {
        return displayName;
    }

    @Override
    public String getPackageName() {
        return packageName;
    }

    @Override
    public String getWebUrl() {
        return webUrl;
    }

    @Override
    public String getStoreUrl() {
        return storeUrl;
    }

    @Override
    public String getImageUrl() {
        return imageUrl;
    }

    @Override
    public String getDeepLink() {
        return deepLink;
    }

    @Override
    public String getRegion() {
        return region;
    }

    @Override
    public int getStoreId() {
        return storeId;
    }

    @Override
    public String getSubtitle() {
        return subtitle;
    }

    @Override
    public String getAvailabilityLabel() {
        return availabilityLabel;
    }

    @Override
    public double getPrice() {
        return price;
    }

    @Override
    public double getDiscount() {
        return discount;
    }

    @Override
    public double getListPrice() {
        return listPrice;
    }

    @Override
    public double getRating() {
        return rating;
    }

    // set
    @Override
    public void setStoreName(String s) {
        storeName = s;
    }

    @Override
    public void setDisplayName(String s) {
        displayName = s;
    }

    @Override
    public void setPackageName(String s) {
        packageName = s;
    }

    @Override
    public void setWebUrl(String s) {
        webUrl = s;
    }

    @Override
    public void setStoreUrl(String s) {
        storeUrl = s;
    }

    @Override
    public void setImageUrl(String s) {
        imageUrl = s;
    }

    @Override
    public void setDeepLink(String s) {
        deepLink = s;
    }

    @Override
    public void setRegion(String s) {
        region = s;
    }

    @Override
    public void setStoreId(int i) {
        storeId = i;
    }

    @Override
    public void setSubtitle(String s) {
        subtitle = s;
    }

    @Override
    public void setAvailabilityLabel(String s) {
        availabilityLabel = s;
    }

    @Override
    public void setPrice(double d) {
        price = d;
    }

    @Override
    public void setDiscount(double d) {
        discount = d;
    }

    @Override
    public void setListPrice(double d) {
        listPrice = d;
    }

    @Override
    public void setRating(double d) {
        rating = d;
    }

    /**
     * The key: the title key and the source content id joined by "-".
     */
    public String getPrimaryKey() {
        return primaryKey;
    }

    public void setPrimaryKey(String value) {
        primaryKey = value;
    }

    public String getTitleKey() {
        return getDisplayName();
    }

    public void setTitleKey(String value) {
        setDisplayName(value);
    }

    public String getSourceContentId() {
        return getSubtitle();
    }

    public void setSourceContentId(String value) {
        setSubtitle(value);
    }

    public String getSourceId() {
        return getPackageName();
    }

    /**
     * Writes the same id to packageName and storeName, so both getSourceId and getStoreName return
     * it.
     */
    public void setSourceId(String value) {
        setPackageName(value);
        setStoreName(value);
    }

    /**
     * The link that opens the title in the provider's app.
     */
    public String getAndroidLink() {
        return getStoreUrl();
    }

    public void setAndroidLink(String value) {
        setStoreUrl(value);
    }

    public String getWebLink() {
        return getWebUrl();
    }

    public void setWebLink(String value) {
        setWebUrl(value);
    }

    public String getMovieId() {
        return getImageUrl();
    }

    public void setMovieId(String value) {
        setImageUrl(value);
    }

    public String getShowId() {
        return getAvailabilityLabel();
    }

    public void setShowId(String value) {
        setAvailabilityLabel(value);
    }

    public String getEpisodeId() {
        return getDeepLink();
    }

    public void setEpisodeId(String value) {
        setDeepLink(value);
    }

    public String getSeasonId() {
        return getRegion();
    }

    public void setSeasonId(String value) {
        setRegion(value);
    }

    public double getRentalCostHd() {
        return getPrice();
    }

    public void setRentalCostHd(double value) {
        setPrice(value);
    }

    public double getRentalCostSd() {
        return getDiscount();
    }

    public void setRentalCostSd(double value) {
        setDiscount(value);
    }

    public double getPurchaseCostHd() {
        return getListPrice();
    }

    public void setPurchaseCostHd(double value) {
        setListPrice(value);
    }

    public double getPurchaseCostSd() {
        return getRating();
    }

    public void setPurchaseCostSd(double value) {
        setRating(value);
    }

    /**
     * Takes the raw access-type code, which is read back only as an AvailabilityType through
     * resolveStore, getAvailabilityType and getAccessType.
     */
    public void setAccessType(int accessType) {
        setStoreId(accessType);
    }

    // The names the playback, provider and casting code read an offer by.

    public AvailabilityType getAvailabilityType() {
        return resolveStore();
    }

    /**
     * getRentPrice is the SD rental cost, stored in discount.
     */
    public double getRentPrice() {
        return getRentalCostSd();
    }

    public double getRentPriceHd() {
        return getRentalCostHd();
    }

    /**
     * Returns the same HD rental cost as getRentPriceHd, since no separate rental list price is
     * stored.
     */
    public double getRentListPrice() {
        return getRentalCostHd();
    }

    /**
     * getBuyPrice is the SD purchase cost, stored in the rating column.
     */
    public double getBuyPrice() {
        return getPurchaseCostSd();
    }

    public double getBuyPriceHd() {
        return getPurchaseCostHd();
    }

    /**
     * Same value as getBuyPriceHd: the HD purchase cost held in listPrice.
     */
    public double getBuyListPrice() {
        return getPurchaseCostHd();
    }

    /**
     * Both names return the source id held in packageName.
     */
    public String getSource() {
        return getSourceId();
    }

    public String getSourceName() {
        return getSourceId();
    }

    // The key and ids under the call forms the cast devices use.

    /** The source id, the key of CastService.castPlatformSettings. */
    public String sourceKey() {
        return getSourceId();
    }

    /** The same key, as the webOS device reads it. */
    public String getPlatformId() {
        return getSourceId();
    }

    public String movieId() {
        return getMovieId();
    }

    public String showId() {
        return getShowId();
    }

    public String episodeId() {
        return getEpisodeId();
    }

    public String seasonId() {
        return getSeasonId();
    }

    /** The offer's access type (resolveStore), under the name the swipe mappers read. */
    public final AvailabilityType getAccessType() {
        return resolveStore();
    }

    /** The platform key (getPlatformId) that the playback options check and hand on. */
    public String getPlatformKey() {
        return getPlatformId();
    }

    /** The same key, as the provider rows read it. */
    public String getPlatform() {
        return getPlatformId();
    }
}
