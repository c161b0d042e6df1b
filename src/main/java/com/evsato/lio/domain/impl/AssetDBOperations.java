/*
 * Maps server asset responses and locally captured media onto Asset rows keyed by id. Other DB
 * helpers use it to create or update assets, set cache and local file paths, and record access
 * times. Server assets reuse their own ids, while local ones take the next id after the current
 * maximum. Lookups return null for unknown ids, and each updater then does nothing.
 */
package com.evsato.lio.domain.impl;

import com.evsato.lio.domain.entities.Asset;
import com.evsato.lio.domain.entities.AssetType;
import com.evsato.lio.net.response.AssetResponse;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.Date;

public class AssetDBOperations {

    /**
     * Upserts by the server id. It returns null both for a null response and for one missing a
     * mime type or filename, so callers must handle null.
     */
    public Asset saveAsset(AssetResponse assetResponse, Realm realm) {
        Asset asset = null;
        if (assetResponse != null) {
            // check that all basic data is available
            if (assetResponse.getMimeType() == null || assetResponse.getFilename() == null) {
                return null;
            }
            asset = findAsset(assetResponse.getId(), realm);
            if (asset == null) {
                asset = realm.createObject(Asset.class, assetResponse.getId());
            }
            String mimeType = assetResponse.getMimeType();
            asset.setMimeType(mimeType);
            // The type is chosen by mime prefix. For example "video/mp4" gives VIDEO and
            // "image/png" gives IMAGE, while any other prefix leaves the stored type unchanged.
            if (mimeType.startsWith("video")) {
                asset.setType(AssetType.VIDEO);
            } else if (mimeType.startsWith("image")) {
                asset.setType(AssetType.IMAGE);
            }
            asset.setFilename(assetResponse.getFilename());
            asset.setSize(assetResponse.getSize());
            asset.setHeight(assetResponse.getHeight());
            asset.setWidth(assetResponse.getWidth());
            asset.setCreated(assetResponse.getCreated());
            asset.setModified(assetResponse.getModified());
            asset.setDuration(assetResponse.getDuration());
            asset.setModerationStation(assetResponse.getModerationStation());
        }
        return asset;
    }

    /**
     * Creates an asset for local media. Its id is one above the largest existing id, and the
     * created and modified times are both set to now.
     */
    public Asset createAsset(String cachePath, String mimeType, int width, int height, int duration, long size, AssetType type, Realm realm) {
        // Starting at -1 gives the first asset id 0 on an empty table. With ids 0 to 4 present,
        // the next one is 5.
        long max = -1;
        if(realm.where(Asset.class).count() > 0) {
            max = realm.where(Asset.class).max("id").longValue();
        }
        // get next ID unique
        long id = max + 1;
        Asset asset = realm.createObject(Asset.class, id);
        asset.setMimeType(mimeType);
        asset.setCachedPath(cachePath);
        asset.setSize(size);
        asset.setHeight(height);
        asset.setWidth(width);
        long time = new Date().getTime();
        asset.setCreated(time);
        asset.setModified(time);
        asset.setDuration(duration);
        realm.copyToRealm(asset);
        asset.setType(type);
        return asset;
    }

    public Asset findAsset(long assetId, Realm realm) {
        return realm.where(Asset.class).equalTo("id", assetId).findFirst();
    }

    public void setCachedPath(long cacheId, String path, Realm realm) {
        Asset asset = findAsset(cacheId, realm);
        if (asset != null) {
            asset.setCachedPath(path);
        }
    }

    public void setLocalPath(long cacheId, String localPath, Realm realm) {
        Asset asset = findAsset(cacheId, realm);
        if (asset != null) {
            asset.setLocalPath(localPath);
        }
    }

    /**
     * Returns only assets that have a non-empty cachedPath, which are the ones holding a cached
     * file.
     */
    public RealmResults<Asset> findCachedAssets(Realm realm) {
        return realm.where(Asset.class).isNotEmpty("cachedPath").findAll();
    }

    public void markAccessed(long cacheId, Realm realm) {
        Asset asset = findAsset(cacheId, realm);
        if (asset != null) {
            asset.setAccessTime(System.currentTimeMillis());
        }
    }

    public void clearAccessTime(long cacheId, Realm realm) {
        Asset asset = findAsset(cacheId, realm);
        if (asset != null) {
            // Access time is reset to 0, the epoch, rather than null.
            asset.setAccessTime(new Date(0).getTime());
        }
    }

}
