// Stands in for the GPU filter library (not served): no GL program is built and nothing is drawn;
// the input pass.
package unnamed;

public class InputFilter extends BaseFilter {
}
