package cn.welsadex.course.control.settings;

/**
 * The version row opens the about page, which shows the version.
 */
class VersionClickListener extends AboutClickListener {

    VersionClickListener(SettingsActivity activity) {
        super(activity);
    }
}
