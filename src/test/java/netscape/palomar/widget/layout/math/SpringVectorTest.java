package netscape.palomar.widget.layout.math;

import static org.junit.Assert.*;

import org.junit.Test;

public class SpringVectorTest {
	static SpringVector springs(Spring... springs) {
		SpringVector v = new SpringVector();
		for (Spring s : springs)
			v.addElement(s);
		return v;
	}

	@Test
	public void aLongerLengthIsSharedByTheConstants() {
		Spring fixed = new Spring(50, 0, 0, 100), one = new Spring(10, 1, 0, 1000), three = new Spring(10, 3, 0, 1000);
		springs(fixed, one, three).stretch(110);
		assertEquals(50, fixed._currentSize);
		assertEquals(20, one._currentSize);
		assertEquals(40, three._currentSize);
	}

	@Test
	public void aShorterLengthKeepsEachSpringAboveItsMinimum() {
		Spring a = new Spring(40, 1, 30, 100), b = new Spring(40, 1, 0, 100);
		springs(a, b).stretch(50);
		assertEquals(30, a._currentSize);
		assertEquals(20, b._currentSize);
	}

	@Test
	public void aSpringAtItsMaximumLeavesTheRestToTheOthers() {
		Spring a = new Spring(10, 1, 0, 15), b = new Spring(10, 1, 0, 100);
		springs(a, b).stretch(60);
		assertEquals(15, a._currentSize);
		assertEquals(45, b._currentSize);
		Spring alone = new Spring(10, 1, 0, 12);
		springs(alone).stretch(60);
		assertEquals(12, alone._currentSize);
	}
}
