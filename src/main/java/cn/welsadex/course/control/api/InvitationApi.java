/*
 * Singleton client that looks up an invitation by code with a GET to apiBase/invitation/{code}.
 * Request sending and callback handling are delegated to the inherited getWithParams, with null
 * extra parameters.
 */
package cn.welsadex.course.control.api;

import cn.welsadex.course.control.api.url.ApiUrls;
import cn.welsadex.course.utils.Uri;
import cn.welsadex.course.utils.UriBuilder;

public class InvitationApi extends BaseApi {
    private static volatile InvitationApi instance;

    public InvitationApi() {
        super();
    }

    /**
     * Double-checked locking on a volatile field yields one shared instance.
     */
    public static InvitationApi getInstance() {
        if (InvitationApi.instance == null) {
            synchronized (InvitationApi.class) {
                if (InvitationApi.instance == null) {
                    InvitationApi.instance = new InvitationApi();
                }
            }
        }

        return InvitationApi.instance;
    }

    public void fetchInvitation(String code, RequestCallback callback, Object tag) {
        UriBuilder builder = Uri.parse(ApiUrls.apiBase()).buildUpon();
        builder.appendPath("invitation");
        builder.appendPath(code);
        this.getWithParams(builder.toString(), null, callback, tag);
    }
}
