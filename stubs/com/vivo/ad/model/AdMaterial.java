// Stand-in for the vivo ad SDK's ad material (title, description, images) (com.vivo.ad.model.AdMaterial): plain data, filled by whoever builds it.
package com.vivo.ad.model;

import java.util.List;

public class AdMaterial {

    public String title;
    public String description;
    public List<String> imageUrls;

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public List<String> getImageUrls() {
        return imageUrls;
    }
}
