package com.velritia.rrdcommon.business.account.model;

/**
 * A poster template: its id and preview picture; selected marks the one picked in the list.
 */
public class TemplateBean {

    private String template_id;
    /**
     * The same image is the key a Poster is cached under.
     */
    private String preview_img;
    /**
     * Starts false on every new bean; marks the template picked in the list.
     */
    private boolean selected;

    public String getTemplate_id() {
        return template_id;
    }

    public void setTemplate_id(String template_id) {
        this.template_id = template_id;
    }

    public String getPreview_img() {
        return preview_img;
    }

    public void setPreview_img(String preview_img) {
        this.preview_img = preview_img;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
