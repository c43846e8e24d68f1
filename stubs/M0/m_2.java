// Stands in for media3 LoadEventInfo (R8-renamed).
package M0;

public class m_2 {
}
