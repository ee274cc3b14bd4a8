/*
 * Pairs a renderer advert with a display name and its control service, all non-null. It does not
 * override equals, so two devices are equal only when they are the same object.
 */
package upnp;

import kotlin.jvm.internal.Intrinsics;

public final class RendererDevice {

    public final RendererAdvert advert;
    public final String name;
    public final RendererService service;

    public RendererDevice(RendererAdvert advert, String name, RendererService service) {
        Intrinsics.checkNotNullParameter(advert, "advert");
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(service, "service");
        this.advert = advert;
        this.name = name;
        this.service = service;
    }

    public final RendererAdvert getAdvert() {
        return this.advert;
    }

    public final String getName() {
        return this.name;
    }

    public final RendererService getService() {
        return this.service;
    }

    /**
     * Delegates to the advert, so it always equals getAdvert().getId().
     */
    public final String getAdvertId() {
        return this.advert.getId();
    }
}
