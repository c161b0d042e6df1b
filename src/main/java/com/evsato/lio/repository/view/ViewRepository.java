package com.evsato.lio.repository.view;

public interface ViewRepository {
    void saveView(String assetType, long assetId, long contentId, long userId, String token);
}
