/*
 * Passes a chosen template list, as JSON, to the host screen.
 */
package callbacks;

/**
 * A screen hosting PageFragment pages, told which poster template was chosen: the template list
 * as JSON and the page's category index.
 */
public interface TemplateJsonCallback {
    void onTemplateJsonReady(String json, int tag);
}
