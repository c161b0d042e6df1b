/*
 * Records asset views, either one at a time or in bulk from a SendViewsRequest. Each row gets the
 * next integer id, one above the current maximum. The list getter copies the live query results
 * into a plain ArrayList.
 */
package com.evsato.lio.domain.impl;

import com.evsato.lio.domain.entities.AssetView;
import com.evsato.lio.net.request.SendView;
import com.evsato.lio.net.request.SendViewsRequest;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

public class AssetViewDBOperations {


    /**
     * The row is created before its id is computed, so the maximum query already sees the new row.
     */
    public AssetView createAssetView(String messageId, long userId, long startTime, long endTime, String type, Realm realm){
        AssetView assetView = realm.createObject(AssetView.class);
        assetView.setId(getNextAssetViewId(realm));
        assetView.setMessageId(messageId);
        assetView.setPublisherId(userId);
        assetView.setTimeStarted(startTime);
        assetView.setTimeEnded(endTime);
        assetView.setAssetType(type);
        return assetView;
    }

    /**
     * Creates one AssetView per SendView, keeping request order. The numeric message id is stored
     * as a string.
     */
    public List<AssetView> createAssetViews(SendViewsRequest views, Realm realm){
        List<SendView> viewsList = views.getViews();
        List<AssetView> assetViews = new ArrayList<>();
        for(SendView sendView: viewsList){
            AssetView assetView = realm.createObject(AssetView.class);
            assetView.setId(getNextAssetViewId(realm));
            assetView.setMessageId(String.valueOf(sendView.getMessageId()));
            assetView.setPublisherId(sendView.getPublisherId());
            assetView.setTimeStarted(sendView.getTimeStarted());
            assetView.setTimeEnded(sendView.getTimeEnded());
            assetView.setAssetType(sendView.getAssetType());
            assetViews.add(assetView);
        }
        return assetViews;
    }

    /**
     * Adds 1 to the highest id, so rows holding ids 1 and 2 give 3.
     */
    public int getNextAssetViewId(Realm realm){
        return realm.where(AssetView.class).max("id").intValue() + 1;
    }


    public List<AssetView> getAllAssetViews(Realm realm){
        RealmResults<AssetView> assetViews = realm.where(AssetView.class).findAll();
        // The ArrayList holds the same Realm objects, but later query changes no longer add or
        // remove entries.
        return new ArrayList<AssetView>(assetViews);
    }
}
